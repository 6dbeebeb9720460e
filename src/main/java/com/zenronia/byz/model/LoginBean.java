package com.zenronia.byz.model;

public class LoginBean {
}
