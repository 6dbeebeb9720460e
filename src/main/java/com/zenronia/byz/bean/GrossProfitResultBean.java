package com.zenronia.byz.bean;

public class GrossProfitResultBean {
}
