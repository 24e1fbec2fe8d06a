/*
 * Lombok adds a getter, a chaining setter and a toString that includes BaseModel's output for a
 * single int channel.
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
public class SLedModel extends BaseModel {

    private int channel;
}
