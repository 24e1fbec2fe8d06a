package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PlanEntity {
    @Id(autoincrement = true)
    private Long id;
    private Integer trigger;
    private Integer triggerMethod;
    private Integer triggerValue;
    private Integer delay;
    private Integer action;
    private String actionValue;

    public PlanEntity(Long id, Integer trigger, Integer triggerMethod, Integer triggerValue, Integer delay, Integer action, String actionValue) {
        this.id = id;
        this.trigger = trigger;
        this.triggerMethod = triggerMethod;
        this.triggerValue = triggerValue;
        this.delay = delay;
        this.action = action;
        this.actionValue = actionValue;
    }

    public PlanEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public PlanEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getTrigger() {
        return this.trigger;
    }

    public PlanEntity setTrigger(Integer trigger) {
        this.trigger = trigger;
        return this;
    }

    public Integer getTriggerMethod() {
        return this.triggerMethod;
    }

    public PlanEntity setTriggerMethod(Integer triggerMethod) {
        this.triggerMethod = triggerMethod;
        return this;
    }

    public Integer getTriggerValue() {
        return this.triggerValue;
    }

    public PlanEntity setTriggerValue(Integer triggerValue) {
        this.triggerValue = triggerValue;
        return this;
    }

    public Integer getDelay() {
        return this.delay;
    }

    public PlanEntity setDelay(Integer delay) {
        this.delay = delay;
        return this;
    }

    public Integer getAction() {
        return this.action;
    }

    public PlanEntity setAction(Integer action) {
        this.action = action;
        return this;
    }

    public String getActionValue() {
        return this.actionValue;
    }

    public PlanEntity setActionValue(String actionValue) {
        this.actionValue = actionValue;
        return this;
    }
}
