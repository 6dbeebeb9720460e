/*
 * Defines a fixed set of seven record types, each pairing a Chinese display label with a numeric
 * index.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class TpyeEnumBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public static enum Typeitem{
		/**
		 * As declared, indexes run 1 to 7 in order, one more than ordinal(), until setIndex
		 * changes them.
		 */
		Type1("引种记录",1),Type2("配种记录",2), Type3("妊检记录",3),Type4("分娩记录",4), Type5("断奶记录",5),Type6("死淘记录",6), Type7("销售记录",7);
		private String name ;
		private int index ;
		private Typeitem( String name , int index ){
		  this.name = name ;
		  this.index = index ;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
	}
}
