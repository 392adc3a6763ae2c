// Stand-in for Minecraft's Attributes: the stats this mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42);
    public static final Attribute SCALE = new Attribute("scale", 1.0);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);
    public static final Attribute FLYING_SPEED = new Attribute("flying_speed", 0.4);

    private Attributes() {}
}
