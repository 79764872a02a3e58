/*
 * Empty marker event for the event bus; it carries no data.
 */
package com.zallero.insurance.activity.bot.botbean;

public class ShowBotDialogEvent {
}
