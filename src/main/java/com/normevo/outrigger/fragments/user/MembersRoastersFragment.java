/*
 * Requests the member list when the view is ready and shows each member as one text row in a
 * ListView, with txtEmpty shown while the list has no rows. MemberManager is built in onCreate,
 * the views are found in onCreateView, and onViewCreated shows the loader and passes a shownHere
 * callback that builds the rows.
 */
package com.normevo.outrigger.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.member.MemberManager;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The club's member roster from the server (MemberManager.getMembers): one row per member, name and
 * member number.
 */
public class MembersRoastersFragment extends BaseFragment {

    ListView listMembers;
    TextView txtEmpty;
    MemberManager memberManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_members_roasters, container, false);
        listMembers = view.findViewById(R.id.listMembers);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        // Set before any adapter, so the empty label shows both while loading and when the server
        // returns no members.
        listMembers.setEmptyView(txtEmpty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoader();
        memberManager.getMembers(shownHere(data -> {
            List<String> rows = new ArrayList<>();
            for (Member member : (ArrayList<Member>) data) {
                // Row format: online name "A" with number 1234 gives "A (1234)".
                rows.add(member.getOnlineName() + " (" + member.getMemberNumber() + ")");
            }
            // A new ArrayAdapter replaces any earlier one, so a repeated answer rebuilds the whole
            // list.
            listMembers.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        }));
    }
}
