package com.zenronia.byz.opensource.xmpppush;

/**
 * <p>
 * Description: 数据类
 * </p>
 */
public class Data {

}
