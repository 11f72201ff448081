// Stand-in for MD360Player's AbsProjectionStrategy.
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
