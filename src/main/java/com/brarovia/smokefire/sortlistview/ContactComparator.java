/*
 * Orders records by their remark string: equal remarks tie, "@" sorts before everything and "#"
 * after everything, and other remarks compare lexicographically, so "@" < "A" < "B" < "#".
 */
package com.brarovia.smokefire.sortlistview;

import com.brarovia.smokefire.model.RecordBean;

import java.util.Comparator;

public final class ContactComparator implements Comparator
{
	public final int compare(Object first, Object second)
	{
		RecordBean contact = (RecordBean)first;
		RecordBean other = (RecordBean)second;
		if (contact.getRemark().equals(other.getRemark()))
		{
			return 0;
		}
		if (contact.getRemark().equals("@") || other.getRemark().equals("#"))
		{
			return -1;
		}
		if (contact.getRemark().equals("#") || other.getRemark().equals("@"))
		{
			return 1;
		} else
		{
			return contact.getRemark().compareTo(other.getRemark());
		}
	}

	public ContactComparator()
	{
	}
}
