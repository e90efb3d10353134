package com.mg37.texturemixer.conflict;

/**
 * The kind of game object that a conflict is about.
 */
public enum Category {
    BLOCKS,
    ITEMS,
    ENTITIES
}
