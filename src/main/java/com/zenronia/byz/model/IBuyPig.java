package com.zenronia.byz.model;

public interface IBuyPig {
}
