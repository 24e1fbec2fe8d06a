/*
 * Plain data holder for a theme's star rating, a total score and the number of scorings, with
 * Lombok-generated chained accessors.
 */
package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserThemeStar {
    private Integer totalScore;
    private Integer scoringCount;
}
