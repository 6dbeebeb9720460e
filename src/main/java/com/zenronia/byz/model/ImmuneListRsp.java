package com.zenronia.byz.model;

import java.util.List;

/**
 * Immune List Information Class<br>
 */
public class ImmuneListRsp {

    public List<ImmuneBean> myList;
}
