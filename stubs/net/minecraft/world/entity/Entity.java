// Stand-in for Minecraft's Entity: position, motion, riding, synced data and removal; no collision or physics
// beyond moving by its motion, gravity, and the on-ground and in-water flags that a run sets.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    protected final RandomSource random;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float yRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean inWater;
    private boolean noGravity;
    private boolean invulnerable;
    public double fallDistance;
    public boolean hasImpulse;
    public boolean verticalCollision;
    public int tickCount;
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level, so a seeded world plays out the same way.
        this.random = RandomSource.create(level.getRandom().nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public <T> void setComponent(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setRot(yRot, xRot);
        this.yRotO = yRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    protected void setRot(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isInWater() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** Movement is simulated where the entity lives: the server here. */
    public boolean isLocalInstanceAuthoritative() {
        return !level.isClientSide();
    }

    public boolean canSimulateMovement() {
        return isLocalInstanceAuthoritative();
    }

    /** Adds the input, turned by the yaw and scaled by speed, to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        double length = input.lengthSqr();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 scaled = (length > 1.0 ? input.scale(1.0 / Math.sqrt(length)) : input).scale(speed);
        double sin = Math.sin(Math.toRadians(yRot));
        double cos = Math.cos(Math.toRadians(yRot));
        setDeltaMovement(deltaMovement.add(new Vec3(scaled.x * cos - scaled.z * sin, scaled.y, scaled.z * cos + scaled.x * sin)));
    }

    /** Moves by the given motion; standing on the ground stops a fall, rising leaves the ground. */
    public void move(MoverType type, Vec3 motion) {
        double dy = motion.y;
        if (onGround && dy < 0) {
            dy = 0;
        } else if (dy > 0) {
            onGround = false;
        }
        verticalCollision = dy != motion.y;
        setPos(x + motion.x, y + dy, z + motion.z);
        checkFallDamage(dy, onGround, null, BlockPos.containing(x, y - 1, z));
    }

    protected void checkFallDamage(double y, boolean onGround, @Nullable BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) {
                causeFallDamage(fallDistance);
            }
            fallDistance = 0;
        } else if (y < 0) {
            fallDistance -= y;
        }
    }

    /**
     * Empty here; Minecraft's base version passes the fall on to passengers.
     */
    protected void causeFallDamage(double distance) {
    }

    public void tick() {
        // Only counts ticks; Minecraft's base tick also handles fire, air supply and portals.
        tickCount++;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    @Nullable
    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    @Nullable
    public LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    /**
     * force is ignored and no rider is refused here; Minecraft checks canRide and the vehicle's
     * room unless forced.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this || vehicle.isRemoved()) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, true)).isCanceled()) {
            return false;
        }
        if (this.vehicle != null) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        Entity current = this.vehicle;
        if (current == null) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new EntityMountEvent(this, current, level, false)).isCanceled()) {
            return;
        }
        if (this.vehicle == current) {
            this.vehicle = null;
            current.passengers.remove(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : getPassengers()) {
            passenger.stopRiding();
        }
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason != null) {
            return;
        }
        removalReason = reason;
        ejectPassengers();
        stopRiding();
        level.removeEntity(this);
    }

    /**
     * Moves to another level as a new entity of the same type and UUID: posts the travel event, lets the
     * riders off, removes this one, adds the copy (posting its join event) and seats the riders again.
     */
    @Nullable
    public Entity changeDimension(ServerLevel destination) {
        if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.dimension())).isCanceled()) {
            return null;
        }
        List<Entity> riders = getPassengers();
        riders.forEach(Entity::stopRiding);
        Entity copy = type.create(destination, EntitySpawnReason.DIMENSION_TRAVEL);
        copy.restoreFrom(this);
        remove(RemovalReason.CHANGED_DIMENSION);
        destination.addFreshEntity(copy);
        for (Entity rider : riders) {
            Entity moved = rider.changeDimension(destination);
            if (moved != null) {
                moved.startRiding(copy, true);
            }
        }
        return copy;
    }

    /** Takes over what the game saves of an entity: identity, place, flags and components. */
    public void restoreFrom(Entity old) {
        // Copies far less than Minecraft, which carries the whole saved data over, motion, fall
        // distance, fire and air included.
        uuid = old.uuid;
        snapTo(old.x, old.y, old.z, old.yRot, old.xRot);
        noGravity = old.noGravity;
        invulnerable = old.invulnerable;
        components.putAll(old.components);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
    }
}
