// Stand-in for Minecraft's LivingEntity: attributes, health, hands, riding input, travel and damage; a tick
// lets a controlling player ride it (tickRidden, then travel with getRiddenInput at getRiddenSpeed).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private static final double GRAVITY = 0.08;
    private final AttributeMap attributes;
    private float health;
    private float speed;
    public float yHeadRot;
    public float yBodyRot;
    public float xxa;
    public float yya;
    public float zza;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.JUMP_STRENGTH)
                .add(Attributes.SCALE);
    }

    @Nullable
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Entity " + getType() + " has no attribute " + attribute.name());
        }
        return instance.getValue();
    }

    @Override
    public void restoreFrom(Entity old) {
        super.restoreFrom(old);
        if (old instanceof LivingEntity living) {
            for (Attribute attribute : new Attribute[] {Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.JUMP_STRENGTH, Attributes.SCALE}) {
                AttributeInstance mine = getAttribute(attribute);
                AttributeInstance theirs = living.getAttribute(attribute);
                if (mine != null && theirs != null) {
                    mine.setBaseValue(theirs.getBaseValue());
                }
            }
            health = living.health;
        }
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isBaby() {
        return false;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /**
     * Posts the event but stores no effect and returns true every time, unlike Minecraft, which
     * keeps the effect among the active effects and can refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) {
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        return true;
    }

    /** Posts the incoming-damage event; unless cancelled or invulnerable, the health drops. */
    public boolean hurt(DamageSource source, float amount) {
        // The full amount comes off health here, with none of Minecraft's armor, resistance or
        // hurt-cooldown reductions.
        if (isInvulnerable() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) {
            return false;
        }
        setHealth(getHealth() - amount);
        return true;
    }

    @Override
    protected void causeFallDamage(double distance) {
        // A fixed three-block threshold, so a 5.5-block fall deals ceil(2.5) = 3; Minecraft reads
        // a safe-fall-distance attribute instead.
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) {
            hurt(level().damageSources().fall(), damage);
        }
    }

    public float getJumpPower(float multiplier) {
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH) * multiplier;
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) {
            serverAiStep();
        }
        if (isPassenger()) {
            return;
        }
        Vec3 input = new Vec3(xxa, yya, zza);
        if (getControllingPassenger() instanceof Player rider && isAlive()) {
            travelRidden(rider, input);
        } else {
            travel(input);
        }
    }

    protected void serverAiStep() {
    }

    private void travelRidden(Player rider, Vec3 input) {
        Vec3 riddenInput = getRiddenInput(rider, input);
        tickRidden(rider, riddenInput);
        if (canSimulateMovement()) {
            setSpeed(getRiddenSpeed(rider));
            travel(riddenInput);
        }
    }

    protected void tickRidden(Player rider, Vec3 input) {
    }

    protected Vec3 getRiddenInput(Player rider, Vec3 input) {
        return input;
    }

    protected float getRiddenSpeed(Player rider) {
        return getSpeed();
    }

    /** Moves by the input turned by the yaw, then damps the motion and applies gravity. */
    public void travel(Vec3 input) {
        moveRelative(getSpeed(), input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        // A fixed 0.6 damping with no block friction or fluid handling, unlike Minecraft's travel.
        double dy = isNoGravity() ? motion.y * 0.6 : (motion.y - GRAVITY) * 0.98;
        setDeltaMovement(motion.x * 0.6, dy, motion.z * 0.6);
    }

    /**
     * Empty here; Minecraft updates the walk animation from the distance moved.
     */
    public void calculateEntityAnimation(boolean flying) {
    }

    protected void updateWalkAnimation(float partialTick) {
    }
}
