/*
 * Lombok generates getters, setters that return this for chaining, and a toString that also
 * includes BaseModel's output, for eight int settings.
 */
package com.torlarex.carlauncher.ex.scene.model;

import com.torlarex.carlauncher.ex.scene.BaseModel;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString(callSuper = true)
@Getter
@Setter
@Accessors(chain = true)
public class SFwdModel extends BaseModel {
    private int type;
    private int mod;
    private int modSpeed;
    private int col;
    private int bri;
    private int col2;
    private int bri2;
    private int lvdong;
}
