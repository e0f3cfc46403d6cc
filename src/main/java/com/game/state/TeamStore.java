/*
 * Caches teams and their members in four linked structures: teams and teamById hold each UserGroup
 * by its group id, and membersByTeam and memberById hold each GroupTheme by team and by its own
 * id. addMember and removeMember keep the group's themeNum equal to that team's member-list size.
 * A team must be present through loadTeams or addTeam before addMember runs for it. getTeams and
 * getMembersOf return the live lists.
 */
package com.game.state;

import com.app.model.GroupTheme;
import com.app.model.ThemeItem;
import com.app.model.UserGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TeamStore {
	
	private static TeamStore instance = null;
	
	private boolean loaded = false;
	
	private List teams = new ArrayList();
	
	private Map teamById = new HashMap();
	
	private Map membersByTeam = new HashMap();
	
	private Map memberById = new HashMap();
	
	public static TeamStore getInstance(){
		if(instance == null){
			instance = new TeamStore();
		}
		return instance;
	}
	
	/**
	 * 通过联盟的id删除当前的联盟
	 * @param id
	 */
	public final void removeTeam(int id){
		UserGroup team = (UserGroup) this.teamById.remove(id);
		if(team != null){
			this.teams.remove(team);
		}
	}
	/**
	 * 删除当前联盟里面某一个成员
	 * @param id
	 */
	public final void removeMember(int id){
		 //判断是否有当前的成员
		if(this.memberById.containsKey(id)){
			// Only addMember puts into memberById, and it always creates the team's list, so a
			// cached member's list exists here.
			GroupTheme theme = (GroupTheme) this.memberById.remove(id);
			int teamId = theme.getGroupId();
			((List) this.membersByTeam.get(teamId)).remove(theme);
			UserGroup userGroup = (UserGroup) this.teamById.get(teamId);
			// The team may already have been removed while its members stay cached.
			if(userGroup != null){
				userGroup.getGroup().setThemeNum(((List) this.membersByTeam.get(teamId)).size());
			}
		}
	}
	/**
	 * 设置当前的联盟等级
	 * @param id
	 * @param level
	 */
	public final void setTeamLevel(int id, int level){
		UserGroup team = (UserGroup) this.teamById.get(id);
		if(team != null){
			team.setPostType(level);
		}
		//清空该联盟已缓存的成员
		List members = (List) this.membersByTeam.remove(id);
		if(members != null){
			for (Iterator iterator = members.iterator(); iterator.hasNext();) {
				this.memberById.remove(((GroupTheme) iterator.next()).getId());
			}
			members.clear();
		}
	}
	/**
	 * 更新当前的成员信息
	 * @param index
	 * @param level
	 * @param name
	 */
	public final void updateMemberName(int index, String level, String name){
		//判断是否拥有这一个成员
		if(this.memberById.containsKey(index)){
			// The level argument goes to the title and name to the content.
			GroupTheme theme = (GroupTheme) this.memberById.get(index);
			theme.setContent(name);
			theme.setTitle(level);
		}
	}
	/**
	 * 添加当前的成员
	 * @param theme
	 */
	public final void addMember(GroupTheme theme){
		int teamId = theme.getGroupId();
		List list = (List) this.membersByTeam.get(teamId);
		//如果一个联盟的先加入第一个联盟成员，先初始化一个联盟成员集合
		if(list == null){
			list = new ArrayList();
			this.membersByTeam.put(teamId, list);
		}
		// Adding the same member id twice leaves two list entries but one map entry, so themeNum
		// counts it twice.
		list.add(theme);
		this.memberById.put(theme.getId(), theme);
		// teamById must already hold this team id, because the result is used without a null
		// check.
		UserGroup team = (UserGroup) this.teamById.get(teamId);
		team.getGroup().setThemeNum(list.size());
	}
	/**
	 * 应用当前成员产生的改变
	 * @param themeItem
	 */
	public final void applyMemberUpdate(ThemeItem themeItem){
		int id = themeItem.getThemeId();
		// The member must already be cached, since the lookup result is used without a null check.
		GroupTheme theme = (GroupTheme) this.memberById.get(id);
		theme.addItem(themeItem);
	}
	/**
	 * 添加一个联盟
	 * @param team
	 */
	public final void addTeam(UserGroup team){
		this.teams.add(team);
		this.teamById.put(team.getGroup().getId(), team);
	}
	/**
	 * 加载当前的联盟
	 * @param entries
	 */
	public final void loadTeams(List entries){
		// The caller's list becomes teams itself, and teamById gains entries without being cleared
		// first.
		this.teams = entries;
		for (Iterator iterator = entries.iterator(); iterator.hasNext();){
			UserGroup team = (UserGroup) iterator.next();
			this.teamById.put(team.getGroup().getId(), team);
		}
		this.loaded = true;
	}
	
	public final void addMembers(List themes){
		for (Iterator iterator = themes.iterator(); iterator.hasNext();) {
			GroupTheme groupTheme = (GroupTheme) iterator.next();
			// Each member goes through addMember, so each one needs its team loaded.
			this.addMember(groupTheme);
		}
	}
	
	public final boolean isLoaded(){
		return this.loaded;
	}
	/**
	 * 获取成员
	 * @param themeId
	 * @return
	 */
	public final GroupTheme getMember(int themeId){
		return (GroupTheme) this.memberById.get(themeId);
	}
	/**
	 * 根据成员id设置赞的数量
	 * @param themeId
	 * @param value
	 */
	public final void setMemberValue(int themeId, int value){
		if(this.memberById.containsKey(themeId)){
			GroupTheme theme = (GroupTheme) this.memberById.get(themeId);
			theme.setPraiseNum(value);
		}
	}
	
	public final void setMemberLevel(int id, int level){
		GroupTheme member = (GroupTheme) this.memberById.get(id);
		if(member != null){
			member.removeItem(level);
		}
	}
	
	public final List getTeams(){
		return this.teams;
	}
	/**
	 * 清空所有联盟数据
	 */
	public final void clear(){
		// Clearing teams also empties any list passed to loadTeams, since that list is held
		// directly.
		this.teams.clear();
		this.teamById.clear();
		this.membersByTeam.clear();
		this.memberById.clear();
		this.loaded = false;
	}
	
	public final List getMembersOf(int teamId){
		// Returns the live list, or null when no member of that team has been added or
		// setTeamLevel dropped them.
		return (List) this.membersByTeam.get(teamId);
	}
}
