/*
 * A doubly linked list node holding an Object value that only a constructor sets, and an int index
 * starting at 0. setNext and setPrevious change only this node, so linking two nodes needs both
 * directions set by the caller.
 */
package com.jallatro.tools;

public final class LinkedNode
{

    public LinkedNode(Object obj)
    {
        index = 0;
        next = null;
        previous = null;
        value = obj;
        next = null;
    }

    public LinkedNode()
    {
        index = 0;
        next = null;
        previous = null;
        value = null;
        next = null;
        previous = null;
    }

    public final Object getValue()
    {
        return value;
    }

    public final void setIndex(int i)
    {
        index = i;
    }

    public final void setNext(LinkedNode linkednode)
    {
        next = linkednode;
    }

    public final LinkedNode getNext()
    {
        return next;
    }

    public final void setPrevious(LinkedNode linkednode)
    {
        previous = linkednode;
    }

    public final LinkedNode getPrevious()
    {
        return previous;
    }

    public final int getIndex()
    {
        return index;
    }

    private Object value;
    private int index;
    private LinkedNode next;
    private LinkedNode previous;
}
