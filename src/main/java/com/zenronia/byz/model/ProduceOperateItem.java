/*
 * Describes one operation entry by edit mode, subtype and display name, as public fields with no
 * logic.
 */
package com.zenronia.byz.model;

public class ProduceOperateItem {
	public int editType; // 编辑方式：统计还是编辑
	public int type; // 子项类型
	public String name;
	
}
