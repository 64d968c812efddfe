/*
 * Holds a float animation whose current value lives in a mutable state. Construction seeds that
 * state with the initial value and builds a target animation from the given spec, the float
 * converter, the start and the target. Reading the value returns whatever the state currently
 * holds.
 */
package app;

public final class FloatAnimationState implements State {
    public final MutableState valueState;
    public final AnimationGroup owner;
    public Float initialValue;
    public Float targetValue;
    public boolean isFinished;
    public boolean isStarted;
    public long lastFrameTime;
    public TargetAnimation animation;

    public FloatAnimationState(AnimationGroup owner, Float initialValue, Float targetValue, FloatAnimSpec spec) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.valueState = StateFactory.mutableValue(this.initialValue);
        Float start = this.initialValue;
        Float target = this.targetValue;
        TwoWayConverter converter = Animations.FLOAT_CONVERTER;
        this.animation = new TargetAnimation(spec, converter, start, target, null);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }
}
