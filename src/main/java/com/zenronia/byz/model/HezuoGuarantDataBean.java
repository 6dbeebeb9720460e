package com.zenronia.byz.model;

public class HezuoGuarantDataBean {
}
