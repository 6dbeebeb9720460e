package com.zenronia.byz.util;

public class Base64Decoder {
}
