/*
 * Holds a table as a list of header strings and a list of String-array rows. Nothing ties a row's
 * length to the header count.
 */
package com.zenronia.byz.model;

import java.util.List;

public class TableBaseDataBean {
    public List<String> headList;
    public List<String[]> bodyList;
}
