/*
 * Pairs an axis label with its y-axis value, both kept as Strings.
 */
package com.zenronia.byz.model;

public class ChartBean {
	    public String axisName;  //  坐标说明
	    public String axisData;   // y轴数量
}
