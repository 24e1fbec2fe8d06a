/*
 * Lombok bean with chained setters. SceneStore reads a null mark as unsaved and any other value as
 * its slot.
 */
package com.torlarex.carlauncher.ex.scene;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@Setter
@Getter
@Accessors(chain = true)
public class BaseModel {
    private Integer mark;
    private String name;
    private Integer ptype;
    private String icon;
}
