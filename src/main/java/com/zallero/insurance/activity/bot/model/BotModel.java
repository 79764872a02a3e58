/*
 * Empty implementation of BotContract.Model; it declares no fields or methods.
 */
package com.zallero.insurance.activity.bot.model;

import com.zallero.insurance.activity.bot.contract.BotContract;

public class BotModel implements BotContract.Model{

}
