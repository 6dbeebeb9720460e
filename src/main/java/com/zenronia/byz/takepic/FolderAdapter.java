package com.zenronia.byz.takepic;

public class FolderAdapter {
}
