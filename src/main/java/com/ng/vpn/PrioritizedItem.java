package com.ng.vpn;

/**
 * An item that {@link PriorityComparator} orders: the lower the priority, the earlier it comes.
 */
public class PrioritizedItem {

    public int priority;
}
