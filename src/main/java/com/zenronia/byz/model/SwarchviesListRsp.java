/*
 * Wraps a list of SwarchivesBean records in the public field swarchivesList, which is null until
 * assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class SwarchviesListRsp {
    public List<SwarchivesBean> swarchivesList;
}
