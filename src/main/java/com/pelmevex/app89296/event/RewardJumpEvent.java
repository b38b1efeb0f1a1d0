package com.pelmevex.app89296.event;

/**
 * A reward was given: the open thread page jumps to its rewards.
 */
public class RewardJumpEvent {
}
