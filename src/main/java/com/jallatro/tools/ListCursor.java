/*
 * Keeps values in a circular doubly linked ring and uses the head reference as a movable cursor.
 * add appends nodes with fixed insertion indices, seek rotates the head onto an index, and next
 * steps it one node in the direction chosen by setReversed. The peek methods read the neighbours
 * on either side of the head without moving it. iterIndex counts steps since the last seek, while
 * markIndex is a value callers set and read back.
 */
package com.jallatro.tools;

import com.jallatro.log.DebugLog;

/**
 * 带游标的环形双向链表
 */
public final class ListCursor
{
	private boolean reversed = false;
	private int currentIndex = 0;
	/**
	 * The head doubles as the cursor, so seek and next move it and it is not always the
	 * first-added node.
	 */
	private LinkedNode head = null;
	private LinkedNode tail = null;
	private int count = 0;
	/**
	 * Step counter: next adds one per move, seek resets it to 0 and seekAndSet sets it to its
	 * argument.
	 */
	private int iterIndex = 0;
	private int markIndex = 0;

  public ListCursor() {
    this.head = null;
    this.tail = null;
    this.count = 0;
    this.iterIndex = 0;
  }

  /**
   * Requires at least one add, because on an empty ring head is null and this throws
   * NullPointerException.
   */
  public final Object headValue(){
	  return head.getValue();
  }
  
  public final void add(Object value)
  {
    LinkedNode node = new LinkedNode(value);
    // Indices are assigned 0, 1, 2 in insertion order and stay with their nodes when the head
    // moves, which is what seek and get search for.
    node.setIndex(this.count);
    if (this.head == null)
    {
      this.head = node;
      this.tail = node;
    }
    else
    {
      this.tail.setNext(node);
      node.setPrevious(this.tail);
      this.tail = node;
    }
    // Closes the ring after every append: with A, B and C added, A.previous is C and C.next is A.
    this.head.setPrevious(this.tail);
    this.tail.setNext(this.head);
    this.count += 1;
  }

  public final void setReversed(boolean flag)
  {
    // The flag argument sets the traversal direction used by next and the peek methods.
    this.reversed = flag;
  }

  /**
   * Walks next links from the current head over at most count+1 nodes and makes the matching node
   * the head. An index past count-1, or one that is not found such as a negative index, logs a
   * warning and returns false.
   */
  public final boolean seek(int index)
  {
		boolean seek=false;
		this.iterIndex=0;
		if(index <= this.count - 1){
			LinkedNode linkedNode = this.head;
			if(linkedNode.getIndex() == index)
				this.head = linkedNode;
			int i = 0;
			do{
				if(linkedNode.getNext()==null){
					this.currentIndex = index;
					return true;
				}
				if(linkedNode.getIndex() == index){
					this.head = linkedNode;
					this.currentIndex = index;
					return true;
				}
				linkedNode = linkedNode.getNext();
				i++;
			}while(i <= count);
			DebugLog.warn("OO", "因为设置的索引在链表中没有找到");
		}else {	
			DebugLog.warn("OO","设置的范围越界了");
		}
        return seek;
  }

	/**
	 * Runs the same search as seek, but sets the step counter to the given value instead of 0.
	 */
	public final boolean seekAndSet(int index,int my)
	{
		boolean seek=false;
		this.iterIndex=my;
		if(index <= this.count - 1){
			LinkedNode linkedNode = this.head;
			if(linkedNode.getIndex() == index)
				this.head = linkedNode;
			int i = 0;
			do{
				if(linkedNode.getNext()==null){
					this.currentIndex = index;
					return true;
				}
				if(linkedNode.getIndex() == index){
					this.head = linkedNode;
					this.currentIndex = index;
					return true;
				}
				linkedNode = linkedNode.getNext();
				i++;
			}while(i <= count);
			DebugLog.warn("OO", "因为设置的索引在链表中没有找到");
		}else {	
			DebugLog.warn("OO","设置的范围越界了");
		}
        return seek;
  }

  public final LinkedNode getHead()
  {
    return this.head;
  }

  /**
   * Searches forward from the current head, so it still finds a node by its stored index after the
   * head has moved. It returns null with a warning for an index past the end or one not in the
   * ring.
   */
  public final Object get(int index)
  {
	    Object result = null;
	    if (index > this.count - 1)
	    {
	    	DebugLog.warn("OO", "设置的范围越界了");
	    }
	    else
	    {
	    	new LinkedNode();
	    	LinkedNode node = this.head;
	    	if (node.getIndex() == index)
	    	{
	    		result = node.getValue();
	    	}
	    	else
	    	{
	    		int i = 0;
	    		do
	    		{
	    			if (node.getNext() == null)
	    				return null;
	    			if (node.getIndex() == index) {
	    				return node.getValue();
	    			}
	    			node = node.getNext();
	    			i++;
	    		}while(i <= this.count);
	    		DebugLog.warn("OO", "因为设置的索引在链表中没有找到");
	    		return null;
	    	}
	    }
	    return result;
  }

  /**
   * Unreversed, the cursor follows previous links, so from index 2 it goes to 1 and from 0 it
   * wraps to count-1. Reversed, it follows next links.
   */
  public final void next()
  {
	  if(reversed){
		  if(head.getNext()!=null){
			  this.iterIndex += 1;
			  this.head = head.getNext();
		  }
	  }else{
		  if(head.getPrevious()!=null){
			  this.iterIndex += 1;
			  this.head = head.getPrevious();
		  }      
	  }
  }

  /**
   * Brings the cached index up to the head, which followPath has moved; the head itself stays.
   */
  public final void update()
  {
    this.currentIndex = this.head.getIndex();
  }

  public final void setMark(int mark)
  {
    this.markIndex = mark;
  }

  /**
   * Reads the node that next would move to, without moving the cursor.
   */
  public final Object peekNext()
  {
	    Object result = null;
	    if (this.reversed)
	    {
	        if (this.head.getNext() != null)
	        {
	          LinkedNode node = this.head.getNext();
	          result = node.getValue();
	        }
	    }
	    else if (this.head.getPrevious() != null)
	    {
	    	LinkedNode node = this.head.getPrevious();
	    	result = node.getValue();
	    }
	    return result;
  }

  /**
   * Reads the neighbour on the side opposite to peekNext, again without moving.
   */
  public final Object peekPrev()
  {
	    Object result = null;
	    if (this.reversed)
	    {
	      if (this.head.getPrevious() != null)
	      {
	    	  LinkedNode node = this.head.getPrevious();
	    	  result= node.getValue();
	      }
	    }
	    else if (this.head.getNext() != null)
	    {
	    	LinkedNode node = this.head.getNext();
	    	result = node.getValue();
	    }
	    return result;
  }

  public final int getSize()
  {
    return this.count;
  }

  public final int getPosition()
  {
    return this.iterIndex;
  }

  public final int getMark()
  {
    return this.markIndex;
  }
}
