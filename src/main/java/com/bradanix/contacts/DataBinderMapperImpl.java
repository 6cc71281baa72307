/*
 * Resolves Android data binding classes for this module's layouts. A static table maps each layout
 * resource id to an index from 1 to 9. The single-view getDataBinder looks up that index, requires
 * the root view to carry a tag, and builds the binding class whose expected tag string matches,
 * throwing on any other tag. Layouts outside the table yield null. collectDependencies names two
 * further mappers, the library's base adapters mapper and the presentation package's mapper.
 */
package com.bradanix.contacts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.contacts.databinding.ContactsBindingImpl;
import app.contacts.databinding.ContactsListBindingImpl;
import app.contacts.databinding.CountBindingImpl;
import app.contacts.databinding.InviteBindingImpl;
import app.contacts.databinding.InvitesFragmentBinding;
import app.contacts.databinding.InvitationsListItemBinding;
import app.contacts.databinding.PhoneNumberBindingImpl;
import app.contacts.databinding.ShareOptionsBindingImpl;
import app.contacts.databinding.SwitchBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to this module's binding indices.
  public static final SparseIntArray LAYOUT_TO_INDEX = new SparseIntArray(9);

  static {
    LAYOUT_TO_INDEX.put(R.layout.fragment_invalid_contacts, 1);
    LAYOUT_TO_INDEX.put(R.layout.fragment_invite_contacts, 2);
    LAYOUT_TO_INDEX.put(R.layout.fragment_invite_share, 3);
    LAYOUT_TO_INDEX.put(R.layout.fragment_pending_invitations, 4);
    LAYOUT_TO_INDEX.put(R.layout.layout_edit_contact_phone_number, 5);
    LAYOUT_TO_INDEX.put(R.layout.layout_forever_share_option, 6);
    LAYOUT_TO_INDEX.put(R.layout.layout_invalid_contacts_list_header, 7);
    LAYOUT_TO_INDEX.put(R.layout.layout_invalid_contacts_list_item, 8);
    LAYOUT_TO_INDEX.put(R.layout.layout_invitations_list_item, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unlisted layout id yields 0, skips the tag check and switch, and falls through to the
    // final return null.
    int localizedLayoutId = LAYOUT_TO_INDEX.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each listed layout's root view must carry a tag of the form layout/<name>_0; the layout id
      // picks the case, and the tag must then match that layout exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: fragment_invite_share maps to 3, so a view tagged
      // "layout/fragment_invite_share_0" gets an InviteBindingImpl, while any other tag throws
      // IllegalArgumentException showing the tag received. Calling equals on the literal means a
      // non-String tag simply fails the match.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_invalid_contacts_0".equals(tag)) {
            return new ContactsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_invalid_contacts is invalid. Received: "+tag));
        }
        case  2: {
          if("layout/fragment_invite_contacts_0".equals(tag)) {
            return new ContactsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_invite_contacts is invalid. Received: "+tag));
        }
        case  3: {
          if("layout/fragment_invite_share_0".equals(tag)) {
            return new InviteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_invite_share is invalid. Received: "+tag));
        }
        case  4: {
          if("layout/fragment_pending_invitations_0".equals(tag)) {
            return new InvitesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_pending_invitations is invalid. Received: "+tag));
        }
        case  5: {
          if("layout/layout_edit_contact_phone_number_0".equals(tag)) {
            return new PhoneNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_edit_contact_phone_number is invalid. Received: "+tag));
        }
        case  6: {
          if("layout/layout_forever_share_option_0".equals(tag)) {
            return new SwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_forever_share_option is invalid. Received: "+tag));
        }
        case  7: {
          if("layout/layout_invalid_contacts_list_header_0".equals(tag)) {
            return new CountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_invalid_contacts_list_header is invalid. Received: "+tag));
        }
        case  8: {
          if("layout/layout_invalid_contacts_list_item_0".equals(tag)) {
            return new ShareOptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_invalid_contacts_list_item is invalid. Received: "+tag));
        }
        case  9: {
          if("layout/layout_invitations_list_item_0".equals(tag)) {
            return new InvitationsListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_invitations_list_item is invalid. Received: "+tag));
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_TO_INDEX, since every listed case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early for a null or empty array keeps views[0] below from being read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout, only the first view's tag is checked; if it is missing, a
    // RuntimeException is thrown before the method returns.
    if(LAYOUT_TO_INDEX.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.inflate by tag asks; the app inflates by layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are named by this mapper, so every id maps to null.
    return null;
  }
}
