package com.torlarex.carlauncher.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One page of meters and the total count.
 */
@Data
@Accessors(chain = true)
public class CarMeterPageResponse {
    private Long total;
    private List<CarMeterDto> rows;
}
