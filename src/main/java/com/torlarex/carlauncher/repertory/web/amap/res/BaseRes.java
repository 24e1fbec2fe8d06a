/*
 * Generic reply envelope holding an Integer status and a typed result, with accessors generated by
 * Lombok.
 */
package com.torlarex.carlauncher.repertory.web.amap.res;

import lombok.Data;

@Data
public class BaseRes<T> {
    private Integer status;
    private T result;
}
