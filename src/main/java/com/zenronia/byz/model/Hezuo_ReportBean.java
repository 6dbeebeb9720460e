package com.zenronia.byz.model;

public class Hezuo_ReportBean {
}
