// Stand-in for Minecraft 1.20.1 (not the game): the attributes the entities in use carry.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health");
    public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("generic.knockback_resistance");
    public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage");
}
