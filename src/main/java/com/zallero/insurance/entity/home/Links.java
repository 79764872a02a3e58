package com.zallero.insurance.entity.home;

public class Links {
}
