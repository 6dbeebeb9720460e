package com.zenronia.byz.util;

public class DateFormat {
}
