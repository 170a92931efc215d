/*
 * Holds one task as plain private fields, each with a getter and a setter, with no logic,
 * validation or defaults beyond Java's zero and null. Counts and codes are ints, while times,
 * addresses and the reward are strings kept exactly as given, with no parsing. Implementing
 * Serializable lets the whole object, including its UserBean, go through Java serialization. In
 * the code shown, TaskUtil.clickRight reads the id, status and user from it to build intents.
 */
package com.renrotro.mengyue.task.model;

import com.renrotro.mengyue.user.UserBean;

import java.io.Serializable;

public class TaskBean implements Serializable {

	private int charge_type;
	private String create_time;
	private String description;
	private String dish_name;
	/**
	 * How many users applied; shown as the count on the publisher's right button and in the lists.
	 */
	private int enroll_num;
	private int glance_num;
	/**
	 * TaskUtil.clickRight forwards this id unchanged as the task_id extra.
	 */
	private String id;
	/**
	 * If this holds one of TaskUtil's MY_STATUE_ codes, the number alone does not say which role
	 * it belongs to. The acceptor codes (0 to 7) and the publisher codes (0 to 4) reuse the same
	 * small values.
	 */
	private int my_status;
	private int num;
	private int obj_type;
	private String recv_address;
	private int reply_num;
	/**
	 * The reward is kept as text, so no numeric range or rounding is enforced here.
	 */
	private String reward;
	/**
	 * clickRight passes this value on as the task_status extra. TaskUtil.getStatusNameId names
	 * only 0 to 3 and returns 0 for anything else.
	 */
	private int status;
	private String target_address;
	private String target_loc;
	private String target_name;
	private String time;
	private String title;
	/**
	 * TaskUtil.getTaskTypeNameId names only 1, 2 and 3. A new bean's default of 0 therefore maps
	 * to no string and yields 0.
	 */
	private int type;
	/**
	 * clickRight dereferences this field without a null check when a logged-in viewer is not the
	 * publisher, so it must be set on that path.
	 */
	private UserBean user;
	private int with_buddy;

	public int getCharge_type() {
		return charge_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDescription() {
		return description;
	}

	public String getDish_name() {
		return dish_name;
	}

	public int getEnroll_num() {
		return enroll_num;
	}

	public int getGlance_num() {
		return glance_num;
	}

	public String getId() {
		return id;
	}

	public int getMy_status() {
		return my_status;
	}

	public int getNum() {
		return num;
	}

	public int getObj_type() {
		return obj_type;
	}

	public String getRecv_address() {
		return recv_address;
	}

	public int getReply_num() {
		return reply_num;
	}

	public String getReward() {
		return reward;
	}

	public int getStatus() {
		return status;
	}

	public String getTarget_address() {
		return target_address;
	}

	public String getTarget_loc() {
		return target_loc;
	}

	public String getTarget_name() {
		return target_name;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public UserBean getUser() {
		return user;
	}

	public int getWith_buddy() {
		return with_buddy;
	}

	public void setCharge_type(int charge_type) {
		this.charge_type = charge_type;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDish_name(String dish_name) {
		this.dish_name = dish_name;
	}

	public void setEnroll_num(int enroll_num) {
		this.enroll_num = enroll_num;
	}

	public void setGlance_num(int glance_num) {
		this.glance_num = glance_num;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMy_status(int my_status) {
		this.my_status = my_status;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setObj_type(int obj_type) {
		this.obj_type = obj_type;
	}

	public void setRecv_address(String recv_address) {
		this.recv_address = recv_address;
	}

	public void setReply_num(int reply_num) {
		this.reply_num = reply_num;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTarget_address(String target_address) {
		this.target_address = target_address;
	}

	public void setTarget_loc(String target_loc) {
		this.target_loc = target_loc;
	}

	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public void setWith_buddy(int with_buddy) {
		this.with_buddy = with_buddy;
	}

}
