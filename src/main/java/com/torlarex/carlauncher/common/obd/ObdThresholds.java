package com.torlarex.carlauncher.common.obd;

/**
 * Set of optional bounds in four pairs: lower, upper, scale and offset, each with a Float ratio
 * and an Integer limit. Every value is boxed, so null means unset. The no-argument constructor
 * leaves all eight null. Setters cast this to T unchecked, so a subclass declared as Sub extends
 * ObdThresholds<Sub> gets chained calls typed as Sub.
 */
public class ObdThresholds<T extends ObdThresholds<?>> {

    /**
     * Getters return these as boxed values. Unboxing a value that is still null into a float or
     * int throws NullPointerException.
     */
    private Float lowerRatio;//下限比率
    private Integer lowerLimit;//下限
    private Float upperRatio;//上限比率
    private Integer upperLimit;//上限
    private Float scaleRatio;//刻度比率
    private Integer scaleLimit;//刻度值
    private Float offsetRatio;
    private Integer offsetLimit;

    public ObdThresholds() {

    }

    public Integer getScaleLimit() {
        return scaleLimit;
    }

    public Float getScaleRatio() {
        return scaleRatio;
    }

    public Integer getLowerLimit() {
        return lowerLimit;
    }

    public Float getLowerRatio() {
        return lowerRatio;
    }

    public Integer getOffsetLimit() {
        return offsetLimit;
    }

    public Float getOffsetRatio() {
        return offsetRatio;
    }

    public Integer getUpperLimit() {
        return upperLimit;
    }

    public Float getUpperRatio() {
        return upperRatio;
    }


    /**
     * The arguments come in pairs, ratio before limit, in the order lower, upper, scale, offset.
     */
    public ObdThresholds(Float lowerRatio, Integer lowerLimit, Float upperRatio, Integer upperLimit, Float scaleRatio, Integer scaleLimit, Float offsetRatio, Integer offsetLimit) {
        this.lowerRatio = lowerRatio;
        this.lowerLimit = lowerLimit;
        this.upperRatio = upperRatio;
        this.upperLimit = upperLimit;
        this.scaleRatio = scaleRatio;
        this.scaleLimit = scaleLimit;
        this.offsetRatio = offsetRatio;
        this.offsetLimit = offsetLimit;
    }

    /**
     * The cast is unchecked. If T does not match the object's real class, no error occurs here,
     * but assigning the result to a T variable throws ClassCastException.
     */
    public T  setScaleRatio(Float scaleRatio) {
        this.scaleRatio = scaleRatio;
        return (T) this;
    }

    public T setLowerRatio(Float lowerRatio) {
        this.lowerRatio = lowerRatio;
        return (T) this;
    }

    public T setOffsetRatio(Float offsetRatio) {
        this.offsetRatio = offsetRatio;
        return (T) this;
    }

    public T setUpperRatio(Float upperRatio) {
        this.upperRatio = upperRatio;
        return (T) this;
    }

    public T setScaleLimit(Integer scaleLimit) {
        this.scaleLimit = scaleLimit;
        return (T) this;
    }

    public T setLowerLimit(Integer lowerLimit) {
        this.lowerLimit = lowerLimit;
        return (T) this;
    }

    public T setOffsetLimit(Integer offsetLimit) {
        this.offsetLimit = offsetLimit;
        return (T) this;
    }

    public T setUpperLimit(Integer upperLimit) {
        this.upperLimit = upperLimit;
        return (T) this;
    }
}
