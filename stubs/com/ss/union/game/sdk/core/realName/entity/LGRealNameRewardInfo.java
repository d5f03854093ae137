// Stand-in for the game SDK: the reward for a real-name check; the game reads none of it.
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
