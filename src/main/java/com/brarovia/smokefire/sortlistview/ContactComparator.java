package com.brarovia.smokefire.sortlistview;

import com.brarovia.smokefire.model.RecordBean;

import java.util.Comparator;

/**
 * Sorts by remark: "@" goes first, "#" goes last, and the rest use String.compareTo.
 */
public final class ContactComparator implements Comparator
{
	public final int compare(Object obj, Object obj1)
	{
		RecordBean contact = (RecordBean)obj;
		RecordBean contact1 = (RecordBean)obj1;
		if (contact.getRemark().equals(contact1.getRemark()))
		{
			return 0;
		}
		if (contact.getRemark().equals("@") || contact1.getRemark().equals("#"))
		{
			return -1;
		}
		if (contact.getRemark().equals("#") || contact1.getRemark().equals("@"))
		{
			return 1;
		} else
		{
			return contact.getRemark().compareTo(contact1.getRemark());
		}
	}

	public ContactComparator()
	{
	}
}
