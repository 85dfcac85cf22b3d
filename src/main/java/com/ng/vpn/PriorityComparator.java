/*
 * Orders PrioritizedItem objects by ascending priority.
 */
package com.ng.vpn;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // Any object that is not a PrioritizedItem fails the cast with a ClassCastException.
        return ((PrioritizedItem) o1).priority - ((PrioritizedItem) o2).priority;
    }
}
