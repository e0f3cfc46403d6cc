/*
 * A RaceScreen2 built by passing null for both superclass constructor arguments.
 */
package com.jallatro.race;

public final class DefaultGameLayer extends RaceScreen2
{
  protected DefaultGameLayer()
  {
    super(null, null);
  }
}
