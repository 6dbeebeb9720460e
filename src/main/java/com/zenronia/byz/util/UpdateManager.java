package com.zenronia.byz.util;

public class UpdateManager {
}
