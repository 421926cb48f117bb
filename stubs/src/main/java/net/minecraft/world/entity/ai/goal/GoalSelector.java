// Stand-in for Minecraft 1.20.1 (not the game): a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Only stores goals with their priority; nothing here runs or picks them.
 */
public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public List<WrappedGoal> getAvailableGoals() {
        return List.copyOf(availableGoals);
    }
}
