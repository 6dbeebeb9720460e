package com.zenronia.byz.bean;

public class SpecialistClinicBean {
}
