package com.zallero.insurance.entity.home;

/**
 * One entry of HomeInfoEntity.links; no caller reads a member of it.
 */
public class Links {
}
