// Stand-in for Minecraft 1.20.1 (not the game): an age, a baby below zero.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() {
        return age;
    }

    public void m_146762_(int age) {
        int previous = this.age;
        this.age = age;
        if ((previous < 0) != (age < 0)) {
            ageBoundaryReached();
        }
    }

    /** Called when the age crosses between baby and adult. */
    protected void ageBoundaryReached() {
    }

    @Override
    public boolean m_6162_() {
        return age < 0;
    }

    @Override
    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    public boolean m_35506_() {
        return false;
    }
}
