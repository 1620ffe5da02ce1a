/*
 * A local notification that pushMessage schedules: the text, the delay in seconds (mark), the
 * notification id and the repeat count. It travels in the alarm's broadcast under
 * TerransForce.SER_KEY.
 */
package org.cocos2dx.TerransForce;

import java.io.Serializable;

public class TFNotificationMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String message;
	private int mark;
	private int id;
	private int repeatTimes;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRepeatTimes() {
		return repeatTimes;
	}

	public void setRepeatTimes(int repeatTimes) {
		this.repeatTimes = repeatTimes;
	}
}
