package com.mg37.texturemixer.preview;

import com.mg37.texturemixer.TextureMixer;
import com.mg37.texturemixer.compat.EntityRot;
import com.mg37.texturemixer.mixin.EntityAccessor;
import com.mg37.texturemixer.util.Ids;
import com.mg37.texturemixer.variant.VariantEntry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1407;
import net.minecraft.class_1412;
import net.minecraft.class_1420;
import net.minecraft.class_1432;
import net.minecraft.class_1438;
import net.minecraft.class_1453;
import net.minecraft.class_1463;
import net.minecraft.class_1474;
import net.minecraft.class_1501;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1545;
import net.minecraft.class_1571;
import net.minecraft.class_1593;
import net.minecraft.class_1634;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_3850;
import net.minecraft.class_3851;
import net.minecraft.class_4019;
import net.minecraft.class_4184;
import net.minecraft.class_5149;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5762;
import net.minecraft.class_6880;
import net.minecraft.class_7298;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.class_922;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9791;

import org.jetbrains.annotations.Nullable;

/**
 * Creates and caches entities for the 3D texture preview. They are never added to a level.
 */
public final class PreviewEntities {
	/**
	 * Keyed by entry key, with "|baby" appended for baby copies. A null from create is stored too,
	 * so a failed creation isn't retried until the caches reset.
	 */
	private static final Map<String, class_1297> CACHE = new HashMap<>();
	/**
	 * Keyed by entry key only; cleared together with CACHE.
	 */
	private static final Map<String, Boolean> MAIN_TEXTURE = new HashMap<>();
	/**
	 * Types that failed once. Neither a level change nor clear() empties this set.
	 */
	private static final Set<class_1299<?>> BROKEN = new HashSet<>();
	/* Cached per entity type. */
	private static final Map<class_1299<?>, Boolean> CAN_BE_BABY = new HashMap<>();
	/**
	 * Level the cached entities were made in. When level() returns a different one, CACHE and
	 * MAIN_TEXTURE are cleared.
	 */
	@Nullable
	private static class_1937 cachedLevel;

	/* Variant components tried in order when the entity's default texture isn't the wanted one. */
	private static final List<VariantOption<?>> OPTIONS = List.of(
			registry(class_9334.field_56135, class_7924.field_55883),
			registry(class_9334.field_56508, class_7924.field_56510),
			eitherRegistry(class_9334.field_56595, class_7924.field_56596),
			registry(class_9334.field_56136, class_7924.field_41272),
			registry(class_9334.field_56141, class_7924.field_41259),
			registry(class_9334.field_56146, class_7924.field_49772),
			values(class_9334.field_56148, class_4019.class_4039.values()),
			values(class_9334.field_56150, class_1453.class_7989.values()),
			values(class_9334.field_56133, class_1438.class_4053.values()),
			values(class_9334.field_56134, class_1463.class_7990.values()),
			values(class_9334.field_56137, class_5149.values()),
			values(class_9334.field_56139, class_1501.class_7993.values()),
			values(class_9334.field_56140, class_5762.class_5767.values()),
			values(class_9334.field_56151, class_1474.class_1475.values())
	);

	private PreviewEntities() {
	}

	/** Level for previews: the client's own level if there is one, otherwise the scratch level. */
	@Nullable
	private static class_1937 level() {
		class_310 client = class_310.method_1551();
		return client.field_1687 != null ? client.field_1687 : PreviewLevel.get();
	}

	/**
	 * True while there is no client level and the scratch level is still loading.
	 */
	public static boolean isWaitingForLevel() {
		return class_310.method_1551().field_1687 == null && PreviewLevel.isLoading();
	}

	/** Creates (once) an entity showing the texture of the given entry. Null if no entity can be created. */
	@Nullable
	public static class_1297 get(VariantEntry entry) {
		return get(entry, false);
	}

	/** @param baby create a baby copy (cached under its own key). */
	@Nullable
	public static class_1297 get(VariantEntry entry, boolean baby) {
		class_1299<?> type = entry.entityType();
		// Broken types return before any level lookup, so create never runs for them again.
		if (type == null || BROKEN.contains(type)) return null;

		class_1937 level = level();
		// Nothing is cached here, so a later call retries once a level exists.
		if (level == null) return null;

		/* Entities belong to the level they were created in, so a new level resets the caches. */
		if (cachedLevel != level) {
			CACHE.clear();
			MAIN_TEXTURE.clear();
			cachedLevel = level;
		}

		String key = entry.key() + (baby ? "|baby" : "");
		// containsKey rather than a null check, so a cached null is returned without calling
		// create again.
		if (!CACHE.containsKey(key)) CACHE.put(key, create(entry, type, level, baby));
		return CACHE.get(key);
	}

	/** Moves an entity of the client's level to the player's X/Z, on the ground below the player. */
	public static void placeNearPlayer(class_1297 entity) {
		class_310 client = class_310.method_1551();
		// Only entities of the client's own level are moved; scratch-level entities are left
		// alone.
		if (client.field_1724 == null || entity.method_37908() != client.field_1687) {
			return;
		}
		class_1937 level = client.field_1687;
		/* Descend (at most 64 blocks) until the block below is solid. */
		class_2338.class_2339 pos = client.field_1724.method_24515().method_25503();
		int minY = level.method_31607();
		// Bounded by 64 steps and by the level's minimum Y, so a player above a deep drop doesn't
		// scan all the way down.
		for (int i = 0; i < 64 && pos.method_10264() > minY; i++) {
			class_2338 below = pos.method_10074();
			if (level.method_8320(below).method_26168(level, below, entity)) break;
			pos.method_10098(class_2350.field_11033);
		}
		/* Only move when the position actually changed. */
		double x = client.field_1724.method_23317(), z = client.field_1724.method_23321(), y = pos.method_10264();
		// Exact comparison, so repeated calls with the player standing still skip method_5814
		// entirely.
		if (entity.method_23317() != x || entity.method_23318() != y || entity.method_23321() != z) {
			entity.method_5814(x, y, z);
			// Called after every move so the old position and rotation follow the new position.
			EntityRot.setOldPosAndRot(entity);
		}
	}

	/**
	 * True if the entity type has a baby form, determined from a baby copy and cached per type.
	 */
	public static boolean canBeBaby(VariantEntry entry) {
		class_1299<?> type = entry.entityType();
		if (type == null) return false;
		Boolean baby = CAN_BE_BABY.get(type); /* per type, not per entry */
		if (baby == null) {
			// Builds a baby copy, cached under "|baby", only to read method_6109. A null copy
			// returns false without caching, so it is retried.
			class_1297 babyCopy = get(entry, true);
			if (babyCopy == null) return false;
			// Non-living entities count as having no baby form.
			baby = babyCopy instanceof class_1309 living && living.method_6109();
			CAN_BE_BABY.put(type, baby);
		}
		return baby;
	}

	/** Whether the entry's texture is the entity's default texture. Null while no level exists yet to create the entity. */
	@Nullable
	public static Boolean isMainTexture(VariantEntry entry) {
		Boolean result = MAIN_TEXTURE.get(entry.key());
		if (result != null) return result;

		class_1297 entity = get(entry);
		/* Without a level the answer is unknown for now; broken or entity-less entries are simply false. */
		if (entity == null) return entry.entityType() != null && !BROKEN.contains(entry.entityType()) && level() == null ? null : false;
		boolean isMain;
		try {
			// A renderer error counts as "not the main texture", and that answer is cached like
			// any other.
			isMain = entry.texture().equals(mainTexture(entity));
		} catch (RuntimeException e) {
			isMain = false;
		}
		MAIN_TEXTURE.put(entry.key(), isMain);
		return isMain;
	}

	/**
	 * BROKEN and CAN_BE_BABY survive this.
	 */
	public static void clear() {
		CACHE.clear();
		MAIN_TEXTURE.clear();
		cachedLevel = null;
	}

	/** Records that an entity type can't be previewed in 3D. */
	public static void markBroken(@Nullable class_1299<?> type, Throwable error) {
		// Set.add returns false for a type already present, so each type is logged once.
		if (type != null && BROKEN.add(type)) {
			TextureMixer.LOGGER.warn("3D preview failed for {}, falling back to the flat texture", class_1299.method_5890(type), error);
		}
	}

	@Nullable
	private static class_1297 create(VariantEntry entry, class_1299<?> type, class_1937 level, boolean baby) {
		try {
			class_1297 entity = PlayerPreview.isPlayer(type) ? PlayerPreview.createEntity(level) : type.method_5883(level, class_3730.field_52444);
			if (entity == null) return null;

			/* Only entities that neither fly nor live in water are marked as on the ground. */
			boolean water = livesInWater(entity);
			entity.method_24830(!flies(entity) && !water);
			if (water) ((EntityAccessor) entity).texturemixer$setWasTouchingWater(true); /* start in water */
			if (entity instanceof class_1308 mob) {
				mob.method_5977(true);
				if (baby) mob.method_7217(true);
			}
			/* Face a fixed direction with no pitch. */
			EntityRot.setYRot(entity, 0f);
			entity.field_5982 = 0f;
			EntityRot.setXRot(entity, 0f);
			entity.field_6004 = 0f;
			if (entity instanceof class_1309 living) {
				living.field_6283 = 0f;
				living.field_6220 = 0f;
				living.field_6241 = 0f;
				living.field_6259 = 0f;
			}

			// Matching runs last, after flags and rotation are set, so its texture checks see the
			// final state.
			matchVariant(entity, entry, level.method_30349());
			return entity;
		} catch (Exception | LinkageError e) {
			markBroken(type, e);
			return null;
		}
	}

	public static boolean livesInWater(class_1297 entity) {
		// A mob whose method_5942() is a class_1412 counts as living in water whatever its
		// category.
		if (entity instanceof class_1308 mob && mob.method_5942() instanceof class_1412) return true;
		class_1311 category = entity.method_5864().method_5891();
		// The third category is matched by its method_6133() name, not by a constant.
		return category == class_1311.field_6300 || category == class_1311.field_24460 || category.method_6133().equals("underground_water_creature");
	}

	private static boolean isFlyingAnimal(class_1297 entity) {
		return entity instanceof class_1432;
	}

	/** Entities that hover rather than walk. */
	private static boolean flies(class_1297 entity) {
		// Checked first, so a class_1453 is never treated as flying even if it is also a
		// class_1432.
		if (entity instanceof class_1453) return false;
		if (isFlyingAnimal(entity) || entity instanceof class_1420 || entity instanceof class_1571 || entity instanceof class_1593 || entity instanceof class_1634
				|| entity instanceof class_1545 || entity instanceof class_1528 || entity instanceof class_1510 || entity instanceof class_7298) {
			return true;
		}
		return entity instanceof class_1308 mob && mob.method_5942() instanceof class_1407;
	}

	/** The texture the entity's renderer currently uses; null for non-living renderers. */
	@Nullable
	private static class_2960 mainTexture(class_1297 entity) {
		class_897 renderer = class_310.method_1551().method_1561().method_3953(entity);
		if (renderer instanceof class_922 living) {
			// Gives the dispatcher a camera before the render state is built.
			ensureCamera(entity.method_37908());
			return living.method_3885((class_10042) living.method_62425(entity, 1f));
		}
		return null;
	}

	/** Applies villager data from the path, then tries variants until the entity shows the wanted texture. */
	private static void matchVariant(class_1297 entity, VariantEntry entry, class_5455 registries) {
		class_2960 wanted = entry.texture();
		// Villager data goes first, since it alone may already give the wanted texture.
		if (entity instanceof class_3851 villager) {
			applyVillagerData(villager, entry.relativePath());
		}
		if (wanted.equals(mainTexture(entity))) return;
		for (VariantOption<?> option : OPTIONS) {
			// Options run in list order and the first match wins. A failed option restores its
			// value, so options never stack.
			if (option.tryMatch(entity, wanted, registries)) return;
		}
	}

	private static void setVillagerData(class_3851 holder, class_3850 data) {
		holder.method_7195(data);
	}

	/** Reads "profession/<id>" and "type/<id>" segments of the path. */
	private static void applyVillagerData(class_3851 holder, String relativePath) {
		String[] parts = relativePath.split("/");
		// Every segment needs a following one. E.g. "profession/farmer/x.png" tries "farmer" as a
		// profession; the last segment is never read as a key.
		for (int j = 0; j + 1 < parts.length; j++) {
			// Pairs where tryBuild returns null are skipped.
			class_2960 name = Ids.tryBuild("minecraft", parts[j + 1]);
			if (name != null) {
				if (parts[j].equals("profession")) {
					// Unknown ids leave the data unchanged; a hit replaces only one field of the
					// current data.
					class_7923.field_41195.method_10223(name).ifPresent(profession -> setVillagerData(holder, holder.method_7231().method_16921(profession)));
				} else if (parts[j].equals("type")) {
					class_7923.field_41194.method_10223(name).ifPresent(type -> setVillagerData(holder, holder.method_7231().method_16922(type)));
				}
			}
		}
	}

	/** One variant component the matching may try. */
	private record VariantOption<T>(class_9331<T> type, Function<class_5455, List<T>> candidates) {
		/** Tries every candidate until the entity renders with the wanted texture. Restores the original value if none matched. */
		boolean tryMatch(class_1297 entity, class_2960 wanted, class_5455 registries) {
			T original = entity.method_58694(type);
			// Entities without this component are skipped and left untouched.
			if (original == null) return false;
			for (T candidate : candidates.apply(registries)) {
				entity.method_66653(type, candidate);
				if (wanted.equals(mainTexture(entity))) return true;
			}
			entity.method_66653(type, original);
			return false;
		}
	}

	private static <V> VariantOption<class_6880<V>> registry(class_9331<class_6880<V>> type, class_5321<class_2378<V>> key) {
		// Every entry of the registry found by method_46759; a missing registry gives an empty
		// list, so the option never matches.
		return new VariantOption<>(type, registries -> registries.method_46759(key)
				.map(r -> r.method_42017().map(entry -> (class_6880<V>) entry).toList())
				.orElse(List.of()));
	}

	private static <V> VariantOption<class_9791<V>> eitherRegistry(class_9331<class_9791<V>> type, class_5321<class_2378<V>> key) {
		return new VariantOption<>(type, registries -> registries.method_46759(key)
				.map(r -> r.method_42017().map(entry -> new class_9791<>(entry)).toList())
				.orElse(List.of()));
	}

	private static <V> VariantOption<V> values(class_9331<V> type, V[] values) {
		// One fixed list, shared by every call.
		List<V> list = Arrays.asList(values);
		return new VariantOption<>(type, registries -> list);
	}

	/** Configures the render dispatcher with a distant camera if it has none. */
	public static void ensureCamera(class_1937 level) {
		class_898 dispatcher = class_310.method_1551().method_1561();
		if (dispatcher.field_4686 == null) {
			// Only done while field_4686 is null, so an existing camera is kept.
			dispatcher.method_3941(level, new FarCamera(), null);
		}
	}

	private static final class FarCamera extends class_4184 {
		FarCamera() {
			// The camera sits at y = 100,000, far above any previewed entity.
			method_19322(new class_243(0, 100_000, 0));
		}
	}
}
