package com.zenronia.byz.bean;

public class PigPriceBean {
}
